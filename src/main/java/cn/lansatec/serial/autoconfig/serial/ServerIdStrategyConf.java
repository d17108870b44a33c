package cn.lansatec.serial.autoconfig.serial;

/**
 * Bound from lansatec.serial.server-id-strategy.*: a class name, or the code of a ServerIdStrategyEnum.
 */
public class ServerIdStrategyConf {

    private String className;

    private String code;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
