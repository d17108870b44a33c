/*
 * Maps short configuration codes to ServerIdStrategy implementation classes; its only constant,
 * MAC, maps code "mac" to MacServerIdStrategy.
 */
package cn.lansatec.serial.strategy;

import cn.lansatec.serial.strategy.impl.MacServerIdStrategy;

public enum ServerIdStrategyEnum {
    MAC("mac","mac地址策略",MacServerIdStrategy.class,"macServerIdStrategy"),
    ;

    private String code;

    private String name;

    private String beanName;

    /**
     * This field is public and settable, and enum constants are JVM-wide singletons. So setClazz
     * changes the class that every later use of that constant returns, including the default in
     * ServerIdStrategyBeanConfig.
     */
    public Class<?> clazz;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    private ServerIdStrategyEnum(String code, String name, Class<?> clazz,String beanName) {
        this.code = code;
        this.name = name;
        this.clazz = clazz;
        this.beanName = beanName;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public String getBeanName() {
        return beanName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    /**
     * Uses a case-sensitive exact match, so "MAC" or null returns null, which
     * ServerIdStrategyBeanConfig checks before use.
     */
    public static ServerIdStrategyEnum getServerIdStrategyEnum(String code) {
        for (ServerIdStrategyEnum item : ServerIdStrategyEnum.values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }
}
