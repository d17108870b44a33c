/*
 * Source of successive integer serials, one per call, which AbstractGeneralCode formats into
 * codes.
 */
package cn.lansatec.serial.code;

public interface GeneralSerial {
    Integer generalSerial();
}
