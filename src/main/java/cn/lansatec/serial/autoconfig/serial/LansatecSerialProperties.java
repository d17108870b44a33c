/*
 * Binds the lansatec.serial.* properties that choose and size the serial source and pick the
 * server-id strategy; the defaults are enabled, no type (the in-memory counter) and a length of 8.
 */
package cn.lansatec.serial.autoconfig.serial;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = LansatecSerialProperties.TARGET_NAME)
public class LansatecSerialProperties {

    public static final String TARGET_NAME = "lansatec.serial";

    private boolean enabled = true;

    private String serialRedisKey;

    /**
     * Only the value "redis" changes behaviour; any other value, or none, selects the in-memory
     * counter.
     */
    private String serialType;

    /**
     * Minimum digit count for codes from generalCode(): shorter serials are left-padded with
     * zeros, and 0 or less makes GeneralSerialCode throw.
     */
    private int serialLength = 8;

    /**
     * When this is null, ServerIdStrategyBeanConfig falls back to the MAC-address strategy.
     */
    private ServerIdStrategyConf serverIdStrategy;

    public void setSerialRedisKey(String serialRedisKey) {
        this.serialRedisKey = serialRedisKey;
    }

    public String getSerialRedisKey() {
        return serialRedisKey;
    }

    public void setSerialType(String serialType) {
        this.serialType = serialType;
    }

    public String getSerialType() {
        return serialType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSerialLength(int serialLength) {
        this.serialLength = serialLength;
    }

    public int getSerialLength() {
        return serialLength;
    }

    public ServerIdStrategyConf getServerIdStrategy() {
        return serverIdStrategy;
    }

    public void setServerIdStrategy(ServerIdStrategyConf serverIdStrategy) {
        this.serverIdStrategy = serverIdStrategy;
    }
}
