/*
 * Checks, through an ApplicationContextRunner on SerialExample, that the serial beans appear by
 * default, vanish when lansatec.serial.enabled is false, and give way to an application's own
 * UUIDSerial bean.
 */
package cn.lansatec.serial.autoconfig.serial;

import static org.assertj.core.api.Assertions.assertThat;

import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.serial.strategy.ServerIdStrategy;
import example.SerialExample;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class LansatecSerialAutoConfigurationTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(SerialExample.class);

    @Test
    void registeredAutoConfigurationGivesTheBeansUnlessSwitchedOff() {
        runner.run(context -> assertThat(context).hasBean("generalSerial").hasBean("generalSerialCode")
                .hasSingleBean(ServerIdStrategy.class).hasSingleBean(UUIDSerial.class));
        // With the switch off the context must still start; only the absence of generalSerialCode
        // is asserted.
        runner.withPropertyValues("lansatec.serial.enabled=false")
                .run(context -> assertThat(context).hasNotFailed().doesNotHaveBean("generalSerialCode"));
        // A lambda suffices because UUIDSerial has one abstract method; isSameAs proves the user's
        // own instance was kept rather than a second bean.
        UUIDSerial own = () -> 42L;
        runner.withBean(UUIDSerial.class, () -> own)
                .run(context -> assertThat(context).hasSingleBean(UUIDSerial.class).getBean(UUIDSerial.class).isSameAs(own));
    }
}
