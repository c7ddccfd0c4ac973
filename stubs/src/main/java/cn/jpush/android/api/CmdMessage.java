package cn.jpush.android.api;

/**
 * Stand-in for cn.jpush.android.api.CmdMessage of the JPush Android SDK, which no package registry
 * serves here. The app only logs it (PushReceiver.onCommandResult), so it is a plain holder of a
 * command, its result code and message.
 */
public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;

    public CmdMessage(int cmd, int errorCode, String msg) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
