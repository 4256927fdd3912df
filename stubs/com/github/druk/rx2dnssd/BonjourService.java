/* Stand-in for rx2dnssd (com.github.druk.rx2dnssd), not served by any registry here. One found or
 * lost DNS-SD service:
 * browse() fills name/type/domain, resolve() host name, port and TXT records, queryIPRecords() the
 * IPv4 address. Immutable; each step hands on a filled copy. */
package com.github.druk.rx2dnssd;

import java.net.Inet4Address;
import java.util.Collections;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class BonjourService {

    private final String serviceName;
    private final String regType;
    private final String domain;
    private final boolean lost;
    private final String hostname;
    private final int port;
    private final Map<String, String> txtRecords;
    private final Inet4Address inet4Address;

    /** The jmdns instance that found this service and its last answer; only for the next steps. */
    final transient JmDNS dns;
    final transient ServiceInfo info;

    BonjourService(String serviceName, String regType, String domain, boolean lost, JmDNS dns) {
        this(serviceName, regType, domain, lost, null, 0, Collections.<String, String>emptyMap(),
                null, dns, null);
    }

    private BonjourService(String serviceName, String regType, String domain, boolean lost,
                         String hostname, int port, Map<String, String> txtRecords,
                         Inet4Address inet4Address,
                         JmDNS dns, ServiceInfo info) {
        this.serviceName = serviceName;
        this.regType = regType;
        this.domain = domain;
        this.lost = lost;
        this.hostname = hostname;
        this.port = port;
        this.txtRecords = txtRecords;
        this.inet4Address = inet4Address;
        this.dns = dns;
        this.info = info;
    }

    BonjourService withResolved(String hostname, int port, Map<String, String> txtRecords, ServiceInfo info) {
        return new BonjourService(serviceName, regType, domain, lost, hostname, port,
                Collections.unmodifiableMap(txtRecords), inet4Address, dns, info);
    }

    BonjourService withAddress(Inet4Address inet4Address, ServiceInfo info) {
        return new BonjourService(serviceName, regType, domain, lost, hostname, port, txtRecords,
                inet4Address, dns, info);
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRegType() {
        return regType;
    }

    public String getDomain() {
        return domain;
    }

    /** True for a service that has gone away (a browse removal), false for a found one. */
    public boolean isLost() {
        return lost;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    /** TXT record keys and values; a key without a value maps to "". Empty before resolve(). */
    public Map<String, String> getTxtRecords() {
        return txtRecords;
    }

    /** The IPv4 address after queryIPRecords(), or null. */
    public Inet4Address getInet4Address() {
        return inet4Address;
    }
}
