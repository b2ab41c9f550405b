#!/usr/bin/env bash
# Starts Debian's ejabberd (the stand-in for Openfire's XMPP side) with ejabberd.yml beside this file,
# filled in from 005_web's config.properties (or the file given as $1). Installs ejabberd if missing.
# Runtime files: /tmp/bkos-ejabberd (config, spool, logs), owned by the ejabberd user; a new node starts on an empty spool.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
conf=${1:-$here/../../005_web/src/main/resources/config.properties}
prop() { grep "^$1=" "$conf" | cut -d= -f2- | tr -d '\r'; }
if ! command -v ejabberdctl >/dev/null; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q ejabberd
fi
run=/tmp/bkos-ejabberd
mkdir -p "$run/conf" "$run/spool" "$run/logs"
cp /etc/ejabberd/inetrc "$run/conf/"
sed -e "s/@DOMAIN@/$(prop openfire.server)/; s/@COMPONENT_PORT@/$(prop openfire.external.components.port)/; s/@PASSWORD@/$(prop openfire.userpwd)/" \
	"$here/ejabberd.yml" > "$run/conf/ejabberd.yml"
chown -R ejabberd: "$run"
ctl() { ejabberdctl --node bkos@localhost --config-dir "$run/conf" --spool "$run/spool" --logs "$run/logs" "$@"; }
if ! ctl status >/dev/null 2>&1; then
	rm -rf "$run/spool" && install -d -o ejabberd -g ejabberd "$run/spool"
	ctl start
	ctl started
fi
ctl status
