/*
 * Tests codes backed by a Redis counter when lansatec.serial.serial-type is redis, both under a
 * configured key and under the default key.
 */
package cn.lansatec.serial.code;

import static org.assertj.core.api.Assertions.assertThat;

import cn.lansatec.serial.redis.LansatecRedisService;
import example.SerialExample;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.data.redis.core.StringRedisTemplate;

class RedisGeneralCodeTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(SerialExample.class)
            .withPropertyValues("lansatec.serial.serial-type=redis");

    @Test
    void codesContinueTheCountOfTheRedisKey() {
        runner.withPropertyValues("lansatec.serial.serial-redis-key=TEST-SERIAL-KEY").run(context -> {
            // Seeding the key with 41 means the next INCR yields 42, shown as the eight-digit
            // "00000042".
            context.getBean(StringRedisTemplate.class).opsForValue().set("TEST-SERIAL-KEY", "41");
            AbstractGeneralCode code = context.getBean("generalSerialCode", AbstractGeneralCode.class);
            assertThat(code.generalCode()).isEqualTo("00000042");
            assertThat(code.generalCode()).isEqualTo("00000043");
            // A direct INCR through LansatecRedisService returns 44, so the codes and the service
            // share one key and one count.
            assertThat(context.getBean(LansatecRedisService.class).incr("TEST-SERIAL-KEY")).isEqualTo(44L);
        });
        runner.run(context -> {
            // Without serial-redis-key the counter lives under this default key; seeding 6 makes
            // the first code 7.
            context.getBean(StringRedisTemplate.class).opsForValue().set("CLODWALK-DEFAULT-GENERAL-SERIAL-KEY", "6");
            assertThat(context.getBean("generalSerialCode", AbstractGeneralCode.class).generalCode()).isEqualTo("00000007");
        });
    }
}
