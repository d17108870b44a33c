package cn.lansatec.serial.worker;

import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.serial.strategy.ServerIdStrategy;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Snowflake ids: milliseconds since EPOCH, then a 10-bit worker id, then a 12-bit sequence within
 * the millisecond.
 */
public class SnowFlakeSerialCode implements UUIDSerial {

    private static final long EPOCH = 1577836800000L;

    private static final long WORKER_BITS = 10L;

    private static final long SEQUENCE_BITS = 12L;

    private static final long MAX_WORKER_ID = (1L << WORKER_BITS) - 1;

    private static final long MAX_SEQUENCE = (1L << SEQUENCE_BITS) - 1;

    /** Hash in Redis from server id to worker id. */
    private static final String WORKER_ID_KEY = "LANSATEC-SNOWFLAKE-WORKER-ID";

    /** Redis counter from which new worker ids are taken. */
    private static final String WORKER_SEQUENCE_KEY = "LANSATEC-SNOWFLAKE-WORKER-SEQUENCE";

    private final long workerId;

    private long lastTimestamp = -1L;

    private long sequence = 0L;

    public SnowFlakeSerialCode(RedisTemplate<String,String> redisTemplate, ServerIdStrategy serverIdStrategy){
        String serverId = serverIdStrategy.getServerId();
        if(redisTemplate == null){
            this.workerId = serverId.hashCode() & MAX_WORKER_ID;
        }else{
            // The first server to ask for an id keeps it; later starts of the same server read it back.
            HashOperations<String,String,String> workerIds = redisTemplate.opsForHash();
            String allocated = workerIds.get(WORKER_ID_KEY, serverId);
            if(allocated == null){
                long next = redisTemplate.opsForValue().increment(WORKER_SEQUENCE_KEY) - 1;
                workerIds.putIfAbsent(WORKER_ID_KEY, serverId, String.valueOf(next & MAX_WORKER_ID));
                allocated = workerIds.get(WORKER_ID_KEY, serverId);
            }
            this.workerId = Long.parseLong(allocated);
        }
    }

    @Override
    public synchronized long nextId() {
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp);
        if(timestamp == lastTimestamp){
            sequence = (sequence + 1) & MAX_SEQUENCE;
            // The sequence ran out within this millisecond: wait for the next one.
            while(sequence == 0 && timestamp <= lastTimestamp){
                timestamp = System.currentTimeMillis();
            }
        }else{
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << (WORKER_BITS + SEQUENCE_BITS)) | (workerId << SEQUENCE_BITS) | sequence;
    }
}
