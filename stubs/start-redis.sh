#!/usr/bin/env bash
# Redis for the tests and the start: the one answering on localhost:6379, else Debian's redis-server started here.
set -eu
if redis-cli -h localhost -p 6379 ping 2>/dev/null | grep -q PONG; then
	exit 0
fi
if ! command -v redis-server >/dev/null; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q redis-server
fi
redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save "" --appendonly no
for i in $(seq 1 50); do
	redis-cli -h localhost -p 6379 ping 2>/dev/null | grep -q PONG && exit 0
	sleep 0.2
done
echo "redis did not start" >&2
exit 1
