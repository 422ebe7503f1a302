/*
 * Books or cancels a new-game appointment through one task-center call, getNewGameAppointment,
 * whose first argument names the action.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;

import io.reactivex.Observable;

import java.util.Map;

public class NewGameAppointmentModel implements NewGameAppointmentContract.Model {

    /**
     * 新游预约
     */
    @Override
    public Observable<Message> getNewGameAppointment(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getNewGameAppointment("subscription", map);
    }

    /**
     * 取消新游预约
     */
    @Override
    public Observable<Message> cancelNewGameAppointment(Map<String, Object> map) {
        // Uses the same module method as booking; only the action string changes from
        // "subscription" to "subscription-cancel", and the map is passed unchanged.
        return BmTaskCenterModule.getInstance().getNewGameAppointment("subscription-cancel", map);
    }

}
