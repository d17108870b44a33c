/*
 * Tests SnowFlakeSerialCode: ids from the context's UUIDSerial bean stay unique and ordered across
 * two threads, and the worker id is stored in Redis per server id and reused; without Redis it is
 * derived from the server id alone.
 */
package cn.lansatec.serial.worker;

import static org.assertj.core.api.Assertions.assertThat;

import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.serial.strategy.ServerIdStrategy;
import cn.lansatec.serial.TwoThreads;
import example.SerialExample;
import java.util.Arrays;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.data.redis.core.StringRedisTemplate;

class SnowFlakeSerialCodeTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(SerialExample.class);

    /**
     * Drops the 12 sequence bits and keeps the next 10, the worker field; for worker 5 and
     * sequence 3 the low bits are (5 << 12) | 3 = 20483, and 20483 >> 12 = 5.
     */
    private static long workerId(long id) {
        return (id >> 12) & 1023;
    }

    @Test
    void idsAreDistinctAndIncreasePerThread() {
        runner.run(context -> {
            UUIDSerial serial = context.getBean(UUIDSerial.class);
            long[][] taken = TwoThreads.take(50_000, serial::nextId);
            for (long[] mine : taken) {
                // Each thread's ids rise because nextId is synchronized and its timestamp never
                // goes below the last one used.
                assertThat(mine).isSorted().doesNotHaveDuplicates();
            }
            assertThat(Arrays.stream(taken).flatMapToLong(Arrays::stream).distinct().count()).isEqualTo(100_000);
            String serverId = context.getBean(ServerIdStrategy.class).getServerId();
            // The worker id in the Redis hash under this server id must match the worker field of
            // an id actually issued.
            assertThat(context.getBean(StringRedisTemplate.class).opsForHash().get("LANSATEC-SNOWFLAKE-WORKER-ID", serverId))
                    .isEqualTo(String.valueOf(workerId(taken[0][0])));
        });
    }

    @Test
    void workerIdIsKeptPerServerId() {
        runner.run(context -> {
            StringRedisTemplate template = context.getBean(StringRedisTemplate.class);
            // Random server ids keep this test clear of hash entries left by earlier runs.
            String one = UUID.randomUUID().toString();
            String two = UUID.randomUUID().toString();
            long first = workerId(new SnowFlakeSerialCode(template, () -> one).nextId());
            // A new server id takes the next value of the Redis counter, so its worker id differs.
            assertThat(workerId(new SnowFlakeSerialCode(template, () -> two).nextId())).isNotEqualTo(first);
            assertThat(workerId(new SnowFlakeSerialCode(template, () -> one).nextId())).isEqualTo(first);
        });
        // With no template the worker id is the server id's hashCode masked to 10 bits, so the
        // same server id gives the same worker.
        assertThat(workerId(new SnowFlakeSerialCode(null, () -> "server").nextId()))
                .isEqualTo(workerId(new SnowFlakeSerialCode(null, () -> "server").nextId()));
    }
}
