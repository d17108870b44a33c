/*
 * Starts a Spring Boot application whose beans come from auto-configuration, then prints the
 * server id, two padded codes, one prefixed code and two snowflake ids.
 */
package example;

import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.serial.code.AbstractGeneralCode;
import cn.lansatec.serial.strategy.ServerIdStrategy;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Boots Spring Boot only; the library's auto-configuration creates the beans printed here.
 */
@SpringBootApplication
public class SerialExample {

    public static void main(String[] args) {
        // try-with-resources closes the context, and with it its beans, once the printing is done.
        try (ConfigurableApplicationContext context = SpringApplication.run(SerialExample.class, args)) {
            AbstractGeneralCode generalSerialCode = context.getBean("generalSerialCode", AbstractGeneralCode.class);
            UUIDSerial uuidSerial = context.getBean(UUIDSerial.class);
            System.out.println(context.getBean(ServerIdStrategy.class).getServerId());
            System.out.println(generalSerialCode.generalCode());
            System.out.println(generalSerialCode.generalCode());
            // Prefix ORD with the count padded to six digits, continuing the count used by the two
            // calls above.
            System.out.println(generalSerialCode.generalCode("ORD", 6));
            System.out.println(uuidSerial.nextId());
            System.out.println(uuidSerial.nextId());
        }
    }
}
