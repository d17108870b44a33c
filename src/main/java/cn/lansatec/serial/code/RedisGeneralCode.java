/*
 * Draws each serial from LansatecRedisService.incr on one key and narrows the long result to an
 * Integer; setRedisService must be called before the first generalSerial call.
 */
package cn.lansatec.serial.code;

import cn.lansatec.serial.redis.LansatecRedisService;

import org.springframework.util.StringUtils;

public class RedisGeneralCode implements GeneralSerial {

    private LansatecRedisService redisService;

    private String redisKey;

    public RedisGeneralCode(String redisKey){
        // Spring's isEmpty is true for both null and "", so either one falls back to the fixed
        // default key.
        if(StringUtils.isEmpty(redisKey)){
            this.redisKey = "CLODWALK-DEFAULT-GENERAL-SERIAL-KEY";
        }else{
            this.redisKey = redisKey;
        }

    }

    public void setRedisService(LansatecRedisService redisService){
        this.redisService = redisService;
    }

    @Override
    public Integer generalSerial() {
        return serial();
    }

    private Integer serial(){
        long serial = redisService.incr(redisKey);
        return (int)serial;
    }
}
