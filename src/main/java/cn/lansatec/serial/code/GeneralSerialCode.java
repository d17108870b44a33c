/*
 * Formats serials as decimal strings left-padded with zeros to a minimum length; for example,
 * serial 42 with length 8 gives "00000042".
 */
package cn.lansatec.serial.code;

import org.springframework.util.Assert;

public class GeneralSerialCode extends AbstractGeneralCode {

    public GeneralSerialCode(GeneralSerial generalSerial){
        // Fails fast with IllegalArgumentException, since every generalCode call dereferences the
        // source.
        Assert.notNull(generalSerial,"generalBusinessCode is not null");
        this.setGeneralBusinessCode(generalSerial);
    }

    @Override
    protected String warpSerial(Integer serial, Integer length) {
        if(length<=0){
            throw new IllegalArgumentException("length must more than 0");
        }
        StringBuilder sb = new StringBuilder();
        // Zero yields exactly length zeros, for example "0000" for length 4.
        if(serial==0){
            for (int i = 0; i < length; i++) {
                sb.append("0");
            }
        }else{
            String ser = String.valueOf(serial);
            // Longer serials are never truncated: 123456789 with length 8 stays "123456789".
            if(ser.length()>=length){
                sb.append(ser);
            }else{
                for (int i = ser.length(); i < length; i++) {
                    sb.append("0");
                }
                sb.append(ser);
            }
        }
        return sb.toString();
    }
}
