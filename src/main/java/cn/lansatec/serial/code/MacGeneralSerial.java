package cn.lansatec.serial.code;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * In-process counter that starts at zero for each instance, so the first value is 1.
 */
public class MacGeneralSerial implements GeneralSerial {

    private Lock lock = new ReentrantLock();

    private volatile Integer serial = 0;


    @Override
    public Integer generalSerial() {
        return serial();
    }

    private Integer serial(){
        try{
            // The increment and the read of the value returned happen under the lock, so no two
            // callers get the same value.
            lock.lock();
            this.serial = this.serial+1;
            return this.serial;
        }finally{
            lock.unlock();
        }
    }
}
