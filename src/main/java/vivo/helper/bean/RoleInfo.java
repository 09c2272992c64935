/*
 * Immutable holder for the role details reported with a payment. Balance and levels are kept as
 * strings, and every field is set once through the constructor.
 */
package vivo.helper.bean;

/**
 * 支付时上报的角色信息
 */
public class RoleInfo {
    private final String balance;
    private final String vipLevel;
    private final String roleLevel;
    private final String party;
    private final String roleId;
    private final String roleName;
    private final String serverName;

    /**
     * Values are stored as given, with no null or format checks, and there is no way to change
     * them afterwards.
     */
    public RoleInfo(String balance, String vipLevel, String roleLevel, String party, String roleId, String roleName, String serverName) {
        this.balance = balance;
        this.vipLevel = vipLevel;
        this.roleLevel = roleLevel;
        this.party = party;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
    }

    public String getBalance() {
        return balance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getParty() {
        return party;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }
}
