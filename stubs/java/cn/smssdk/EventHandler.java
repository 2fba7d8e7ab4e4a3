/* Stand-in for MobTech SMSSDK's EventHandler: override afterEvent to get the results. */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
