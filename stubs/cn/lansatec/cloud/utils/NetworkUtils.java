// Stand-in for the maker's network utility of the same name, which can't be had here; it holds
// only the members this project calls.
package cn.lansatec.cloud.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringJoiner;

public class NetworkUtils {

    public enum Filter {
        /** Not loopback, not virtual, with a hardware address. */
        PHYICAL_ONLY,
        /** The interface is up. */
        UP;

        boolean accepts(NetworkInterface nic) throws SocketException {
            if (this == UP) {
                return nic.isUp();
            }
            return !nic.isLoopback() && !nic.isVirtual() && nic.getHardwareAddress() != null;
        }
    }

    /**
     * The machine's network interfaces that pass every filter given.
     */
    public static Set<NetworkInterface> getNICs(Filter... filters) {
        Set<NetworkInterface> nics = new LinkedHashSet<>();
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                boolean accepted = true;
                for (Filter filter : filters) {
                    accepted = accepted && filter.accepts(nic);
                }
                if (accepted) {
                    nics.add(nic);
                }
            }
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
        return nics;
    }

    /**
     * The hardware address as two hex digits a byte joined by the separator; empty when there is none.
     */
    public static String getMacAddress(NetworkInterface nic, String separator) {
        try {
            byte[] mac = nic.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringJoiner joiner = new StringJoiner(separator);
            for (byte b : mac) {
                joiner.add(String.format("%02x", b));
            }
            return joiner.toString();
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
    }
}
