/*
 * Tests padded codes from the in-process counter: values read through the Spring context, the
 * padding rules of warpSerial called directly, and the uniqueness of MacGeneralSerial under two
 * threads.
 */
package cn.lansatec.serial.code;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatIllegalArgumentException;

import cn.lansatec.serial.TwoThreads;
import example.SerialExample;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class GeneralSerialCodeTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(SerialExample.class);

    @Test
    void paddedCodesFromTheInProcessCounter() {
        // Each run builds a fresh context, so the counter starts at 1; the prefixed call continues
        // the same count, giving 3 padded to six digits after ORD.
        runner.run(context -> {
            AbstractGeneralCode code = context.getBean("generalSerialCode", AbstractGeneralCode.class);
            assertThat(code.generalCode()).isEqualTo("00000001");
            assertThat(code.generalCode()).isEqualTo("00000002");
            assertThat(code.generalCode("ORD", 6)).isEqualTo("ORD000003");
        });
        // A new context again, so the first code is 1, this time padded to three digits.
        runner.withPropertyValues("lansatec.serial.serial-length=3").run(context ->
                assertThat(context.getBean("generalSerialCode", AbstractGeneralCode.class).generalCode()).isEqualTo("001"));
    }

    @Test
    void warpSerialPadsToTheLengthAndKeepsLongerSerialsWhole() {
        GeneralSerialCode code = new GeneralSerialCode(new MacGeneralSerial());
        assertThat(code.warpSerial(0, 3)).isEqualTo("000");
        assertThat(code.warpSerial(42, 6)).isEqualTo("000042");
        // A nine-digit serial with length 8 comes back whole rather than cut to eight digits.
        assertThat(code.warpSerial(123456789, 8)).isEqualTo("123456789");
        // A length of zero is rejected with IllegalArgumentException.
        assertThatIllegalArgumentException().isThrownBy(() -> code.warpSerial(1, 0));
    }

    @Test
    void noSerialIsHandedOutTwiceUnderConcurrency() throws InterruptedException {
        MacGeneralSerial serial = new MacGeneralSerial();
        // 200,000 calls on each of two threads; 400,000 distinct values means no value went to
        // both threads or twice to one thread.
        long[][] taken = TwoThreads.take(200_000, serial::generalSerial);
        assertThat(Arrays.stream(taken).flatMapToLong(Arrays::stream).distinct().count()).isEqualTo(400_000);
    }
}
