// Stand-in for the sandbox app module (com.bamen.FinishInfo): the event posted on the default EventBus when an app
// started in the sandbox failed to start. The stand-in engine reports start failures only to the launch intent's
// UiCallback, so it posts none.
package com.bamen;

public class FinishInfo {
}
