/*
 * Returns the first non-empty MAC address, joined with "-" and upper-cased, among the interfaces
 * that NetworkUtils.getNICs returns for the PHYICAL_ONLY and UP filters.
 */
package cn.lansatec.serial.strategy.impl;

import cn.lansatec.cloud.utils.NetworkUtils;
import cn.lansatec.serial.strategy.ServerIdStrategy;

import java.net.NetworkInterface;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MacServerIdStrategy implements ServerIdStrategy {

    private static final String CENTER_LINE="-";

    @Override
    public String getServerId() {
        Set<NetworkInterface> nicSets = NetworkUtils.getNICs(NetworkUtils.Filter.PHYICAL_ONLY, NetworkUtils.Filter.UP);
        Iterator<NetworkInterface>  it = nicSets.iterator();
        String mac = "";
        while(it.hasNext()) {
            mac = NetworkUtils.getMacAddress(it.next(), CENTER_LINE);
            // Stops at the first interface, in the set's iteration order, whose address is
            // non-empty.
            if(StringUtils.isNotEmpty(mac)) {
                 break;
            }
        }
        return mac.toUpperCase();
    }
}
