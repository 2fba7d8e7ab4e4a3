package cn.smssdk;

/** Stand-in for MobTech SMSSDK's EventHandler: override afterEvent to get the results. */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
