// Stand-in for the channel 51 game-box operate SDK (login, pay, exit): not the real SDK.
package cn.m4399.operate;

public class User {
    private final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }

    public String getName() { return uid; }

    public String getNick() { return uid; }

    public String getState() { return "state-" + uid; }
}
