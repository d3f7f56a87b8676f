// Stand-in for Splunk Mint: log levels.
package com.splunk.mint;

public enum MintLogLevel {
    Debug, Info, Warning, Error
}
