/*
 * Tests which ServerIdStrategy bean is chosen: the MAC-based one by default, a class named in
 * lansatec.serial.server-id-strategy.class-name, the MAC one when the code matches nothing, and a
 * failed startup when the named class can't be loaded.
 */
package cn.lansatec.serial.strategy;

import static org.assertj.core.api.Assertions.assertThat;

import cn.lansatec.serial.strategy.impl.MacServerIdStrategy;
import example.SerialExample;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class ServerIdStrategyBeanConfigTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(SerialExample.class);

    /**
     * Static and nested with an implicit no-argument constructor, so it can be created from its
     * class name alone.
     */
    static class FixedServerId implements ServerIdStrategy {
        @Override
        public String getServerId() {
            return "fixed";
        }
    }

    @Test
    void serverIdIsTheMacAddressByDefault() {
        // The default id is expected as six uppercase hex pairs joined by hyphens.
        runner.run(context -> assertThat(context.getBean(ServerIdStrategy.class).getServerId())
                .matches("([0-9A-F]{2}-){5}[0-9A-F]{2}"));
    }

    @Test
    void configuredStrategyIsUsedAndAnUnknownCodeFallsBackToMac() {
        runner.withPropertyValues("lansatec.serial.server-id-strategy.class-name=" + FixedServerId.class.getName())
                .run(context -> assertThat(context.getBean(ServerIdStrategy.class)).isInstanceOf(FixedServerId.class));
        runner.withPropertyValues("lansatec.serial.server-id-strategy.code=none")
                .run(context -> assertThat(context.getBean(ServerIdStrategy.class)).isInstanceOf(MacServerIdStrategy.class));
        // The context fails to start, with ClassNotFoundException as the root cause.
        runner.withPropertyValues("lansatec.serial.server-id-strategy.class-name=no.such.Strategy")
                .run(context -> assertThat(context).getFailure().hasRootCauseInstanceOf(ClassNotFoundException.class));
    }
}
