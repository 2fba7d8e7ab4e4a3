/* Stand-in for JPush's TagAliasCallback: code 0 means success. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
