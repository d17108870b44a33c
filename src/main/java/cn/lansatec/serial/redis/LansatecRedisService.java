package cn.lansatec.serial.redis;

import org.springframework.data.redis.core.RedisTemplate;

public class LansatecRedisService {

    private RedisTemplate<String,String> redisTemplate;

    public void setRedisTemplate(RedisTemplate<String,String> redisTemplate){
        this.redisTemplate = redisTemplate;
    }

    /**
     * Increments the key in Redis (INCR) and returns its new value.
     */
    public long incr(String key){
        return redisTemplate.opsForValue().increment(key);
    }
}
