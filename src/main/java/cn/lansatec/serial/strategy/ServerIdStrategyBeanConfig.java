/*
 * Creates the ServerIdStrategy bean by reflection from lansatec.serial.server-id-strategy. An
 * explicit class name wins over a code, a known enum code comes next, and otherwise the
 * MAC-address strategy is used.
 */
package cn.lansatec.serial.strategy;

import cn.lansatec.serial.autoconfig.serial.LansatecSerialProperties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ServerIdStrategyBeanConfig {

    //默认或者按配置形式返回计算网卡地址的工作的实例对象
    @Bean
    public ServerIdStrategy createServerIdStrategy(LansatecSerialProperties serialProperties ) {
        // This default is kept when the code is blank or unknown; for example, code "xyz" makes
        // getServerIdStrategyEnum return null.
        Class<?> beanClass = ServerIdStrategyEnum.MAC.getClazz();
        try {
            if(serialProperties != null && serialProperties.getServerIdStrategy() != null){
                if(StringUtils.isNotBlank(serialProperties.getServerIdStrategy().getClassName())){
                    //按照自定义的路径实例化对象
                    beanClass = Class.forName(serialProperties.getServerIdStrategy().getClassName());
                }else if(StringUtils.isNotBlank(serialProperties.getServerIdStrategy().getCode()) && null != ServerIdStrategyEnum.getServerIdStrategyEnum(serialProperties.getServerIdStrategy().getCode())){
                    //确认有key码或者 value值实现
                    beanClass = ServerIdStrategyEnum.getServerIdStrategyEnum(serialProperties.getServerIdStrategy().getCode()).getClazz();
                }
            }
            // Needs a public no-arg constructor. A missing class, failed instantiation or a class
            // that is not a ServerIdStrategy all end in the RuntimeException below and stop
            // context startup.
            return (ServerIdStrategy)beanClass.newInstance();
        } catch (Exception e) {
            //破坏底层,抛出运行时异常
            throw new RuntimeException(e);
        }
    }
}
