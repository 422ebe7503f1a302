/*
 * Plain mutable holder for a plug-in name and two int settings, read and written only through
 * paired getters and setters with no validation or derived values.
 */
package com.torvenix.pellanix.data.model.archive;

public class AccelerateOrCloudEntity {

    private String acceleratorPlugInName;
    private int installPosition;
    /**
     * Like installPosition, this stays 0 until its setter is called, and the class gives no
     * meaning to particular values.
     */
    private int startForeignAccelerator;

    public String getAcceleratorPlugInName() {
        return acceleratorPlugInName;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public int getStartForeignAccelerator() {
        return startForeignAccelerator;
    }

    public void setAcceleratorPlugInName(String acceleratorPlugInName) {
        this.acceleratorPlugInName = acceleratorPlugInName;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public void setStartForeignAccelerator(int startForeignAccelerator) {
        this.startForeignAccelerator = startForeignAccelerator;
    }

}
