// Stand-in for the Baidu map SDK, not its code: the coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
