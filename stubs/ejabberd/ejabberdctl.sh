#!/usr/bin/env bash
# ejabberdctl on the ejabberd that start-ejabberd.sh started (e.g. register, get_offline_count, muc_online_rooms).
exec ejabberdctl --node bkos@localhost --config-dir /tmp/bkos-ejabberd/conf --spool /tmp/bkos-ejabberd/spool --logs /tmp/bkos-ejabberd/logs "$@"
