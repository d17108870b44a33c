/*
 * Supplies an identifier for the running server; ServerIdStrategyBeanConfig picks the
 * implementation.
 */
package cn.lansatec.serial.strategy;

public interface ServerIdStrategy {

    String getServerId();

}
