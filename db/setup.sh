#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, creates the game database
# and its user, and loads db/schema.sql afresh (every user and item back to its first values).
set -e
cd "$(dirname "$0")"
SUDO=""
[ "$(id -u)" = 0 ] || SUDO=sudo
if ! command -v mariadbd >/dev/null 2>&1; then
    $SUDO apt-get update -q
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q mariadb-server
fi
if ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
    $SUDO service mariadb start
fi
$SUDO mariadb -e "CREATE DATABASE IF NOT EXISTS game;
    CREATE USER IF NOT EXISTS 'game'@'localhost' IDENTIFIED BY 'game';
    GRANT ALL ON game.* TO 'game'@'localhost';"
$SUDO mariadb game < schema.sql
