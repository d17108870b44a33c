/*
 * Registers a SnowFlakeSerialCode as the UUIDSerial bean unless the application already defines
 * one, passing it the optional Redis template and the ServerIdStrategy bean.
 */
package cn.lansatec.serial.autoconfig.serial;

import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.serial.strategy.ServerIdStrategy;
import cn.lansatec.serial.worker.SnowFlakeSerialCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

@Configuration
public class LansatecSnowflakeConfiguration {

    /**
     * Not required, so it is null when no RedisTemplate<String,String> bean exists, and that null
     * is then passed to SnowFlakeSerialCode.
     */
    @Autowired(required = false)
    private RedisTemplate<String,String> redisTemplate;

    @Bean
    @ConditionalOnMissingBean(UUIDSerial.class)
    public UUIDSerial snowFlakeSerialCode(ServerIdStrategy serverIdStrategy){
        return new SnowFlakeSerialCode(redisTemplate,serverIdStrategy);
    }
}
