/*
 * Turns the next value from a GeneralSerial into a code string and leaves the formatting to
 * warpSerial in subclasses. Every generalCode call consumes one serial, and setGeneralBusinessCode
 * must run before the first call.
 */
package cn.lansatec.serial.code;

public abstract class AbstractGeneralCode {

    private GeneralSerial generalSerial;

    /**
     * If never set this stays 0, which GeneralSerialCode rejects.
     */
    private  int serialLength;

    public void setSerialLength(int serialLength){
        this.serialLength = serialLength;
    }

    public void setGeneralBusinessCode(GeneralSerial generalSerial){
        this.generalSerial = generalSerial;
    }

    public String generalCode(String prefix,Integer length){
        Integer serial = generalSerial.generalSerial();
        return prefix + warpSerial(serial,length);
    }

    public String generalCode(){
          Integer serial = generalSerial.generalSerial();
          return warpSerial(serial,serialLength);
    }



    protected abstract String warpSerial(Integer serial,Integer length);
}
