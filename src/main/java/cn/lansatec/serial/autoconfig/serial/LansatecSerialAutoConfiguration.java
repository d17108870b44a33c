/*
 * Spring Boot auto-configuration that registers the serial-number beans. It picks a GeneralSerial
 * source from lansatec.serial.serial-type: "redis" gives a Redis-backed counter and any other
 * value an in-process counter. It wraps that source in a GeneralSerialCode that zero-pads each
 * value to the configured length. It also imports the server-id strategy and Snowflake
 * configurations, so a ServerIdStrategy and a UUIDSerial bean come with it.
 */
package cn.lansatec.serial.autoconfig.serial;

import cn.lansatec.serial.code.AbstractGeneralCode;
import cn.lansatec.serial.code.GeneralSerial;
import cn.lansatec.serial.code.GeneralSerialCode;
import cn.lansatec.serial.code.MacGeneralSerial;
import cn.lansatec.serial.code.RedisGeneralCode;
import cn.lansatec.serial.redis.LansatecRedisService;
import cn.lansatec.serial.strategy.ServerIdStrategyBeanConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Active unless lansatec.serial.enabled is set to something other than "true"; a missing property
 * counts as enabled.
 */
@Configuration
@EnableConfigurationProperties({LansatecSerialProperties.class})
@Import({ServerIdStrategyBeanConfig.class, LansatecSnowflakeConfiguration.class})
@ConditionalOnProperty(prefix = "lansatec.serial", value = "enabled", havingValue = "true", matchIfMissing = true)
public class LansatecSerialAutoConfiguration {

    // Optional so the context can start without Redis; it stays null when no
    // RedisTemplate<String,String> bean exists, which only matters for the "redis" serial type.
    @Autowired(required = false)
    private RedisTemplate<String,String> redisTemplate;

    @Autowired
    private LansatecSerialProperties serialProperties;

    @Bean
    @ConditionalOnMissingBean
    public LansatecRedisService lansatecRedisService(){
        // For any serial type other than "redis" this bean method returns null instead of a
        // service.
        if("redis".equals(serialProperties.getSerialType())){
            LansatecRedisService redisService = new LansatecRedisService();
            redisService.setRedisTemplate(redisTemplate);
            return redisService;
        }
        return null;
    }

    @Bean
    public GeneralSerial generalSerial(){
        // This is an exact, case-sensitive match, so a null or differently cased type falls
        // through to the in-memory MacGeneralSerial.
        if("redis".equals(serialProperties.getSerialType())){
            // A separate LansatecRedisService instance is built here rather than the
            // lansatecRedisService bean, but it is wired to the same template.
            LansatecRedisService redisService = new LansatecRedisService();
            redisService.setRedisTemplate(redisTemplate);
            RedisGeneralCode generalSerial = new RedisGeneralCode(serialProperties.getSerialRedisKey());
            generalSerial.setRedisService(redisService);
            return generalSerial;
        }else{
            return new MacGeneralSerial();
        }
    }

    @Bean(value = "generalSerialCode")
    public AbstractGeneralCode abstractGeneralCode(){
        // Because the class is a proxied @Configuration, this call returns the generalSerial
        // singleton rather than building a second counter.
        AbstractGeneralCode generalCode = new GeneralSerialCode(this.generalSerial());
        generalCode.setSerialLength(serialProperties.getSerialLength());
        return generalCode;
    }



}
