// Stand-in for the maker's id interface of the same name, which can't be had here.
package cn.lansatec.cloud.serial;

public interface UUIDSerial {

    /**
     * The next unique id.
     */
    long nextId();
}
