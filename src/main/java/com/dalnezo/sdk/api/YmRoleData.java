/*
 * Immutable value of seven strings describing a player's role, its server and its zone, each
 * exposed by a plain getter. Nothing is validated, so nulls and empty strings pass through exactly
 * as given.
 */
package com.dalnezo.sdk.api;

/**
 * 角色信息，submitRoleData 时交给游戏中心
 */
public class YmRoleData {
    /**
     * The level is kept as a string, not a number, so callers must format it themselves.
     */
    private final String level;
    private final String roleId;
    private final String roleName;
    private final String serverId;
    private final String serverName;
    private final String zoneId;
    private final String zoneName;

    /**
     * The argument order is level, roleId, roleName, serverId, serverName, zoneId, zoneName.
     * Because all seven are strings, swapped arguments still compile.
     */
    public YmRoleData(String level, String roleId, String roleName, String serverId, String serverName,
                      String zoneId, String zoneName) {
        this.level = level;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public String getLevel() {
        return level;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
