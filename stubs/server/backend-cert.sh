#!/usr/bin/env bash
# Makes, at start, what the backend stand-in (stubs/server) and the app's JVM need, into
# target/backend-cert/ (made fresh each time; nothing of it is committed):
#   backend.p12    the server's key and self-signed certificate, for *.vehicle-service.example and
#                  api.vehicle-service.example (SAN dns names)
#   truststore.p12 that certificate alone, for the app JVM (-Djavax.net.ssl.trustStore)
#   storepass      the random password of both stores (mode 600)
#   hosts          the host names mapped to $BACKEND_IP (default 127.0.0.1), for the app JVM
#                  (-Djdk.net.hosts.file)
#   jvm-flags      the -D flags for the app JVM, one line
# usage: stubs/server/backend-cert.sh [hostname-setting ...]
#   each extra name N (the app's host-name setting) also maps N.vehicle-service.example.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/backend-cert
rm -rf "$out"; mkdir -p "$out"; chmod 700 "$out"
pass=$(head -c 24 /dev/urandom | base64 | tr -dc 'A-Za-z0-9')
( umask 077; printf '%s' "$pass" > "$out/storepass" )

keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 30 \
    -dname "CN=api.vehicle-service.example, O=Backend stand-in" \
    -ext "SAN=dns:api.vehicle-service.example,dns:*.vehicle-service.example" \
    -keystore "$out/backend.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" 2>/dev/null
keytool -exportcert -rfc -alias backend -keystore "$out/backend.p12" -storepass "$pass" -file "$out/backend.crt" 2>/dev/null
# The trust store holds only the public certificate, so its password guards nothing: a fixed one
# lets the test JVM's flags (pom.xml) name it.
trustpass=trustonly
keytool -importcert -noprompt -alias backend -file "$out/backend.crt" \
    -keystore "$out/truststore.p12" -storetype PKCS12 -storepass "$trustpass" 2>/dev/null

{
    ip=${BACKEND_IP:-127.0.0.1}
    echo "$ip api.vehicle-service.example"
    for name in "$@"; do echo "$ip $name.vehicle-service.example"; done
    echo "127.0.0.1 localhost"
} > "$out/hosts"

abs=$(cd "$out" && pwd)
echo "-Djdk.net.hosts.file=$abs/hosts -Djavax.net.ssl.trustStore=$abs/truststore.p12" \
     "-Djavax.net.ssl.trustStoreType=PKCS12 -Djavax.net.ssl.trustStorePassword=$trustpass" > "$out/jvm-flags"
echo "made $abs: backend.p12, truststore.p12, storepass, hosts, jvm-flags"
