package cn.briretix.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A class member the host app hands to the SDK (ClassConfig.classMember). role is the class role,
 * e.g. "speaker", "assistant" or "listener".
 */
public class User {
    public String loginName;
    public String name;
    public String role;
    public String avatar;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * The form Flutter receives in the launch query.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("name", name);
        map.put("role", role);
        map.put("avatar", avatar);
        return map;
    }
}
