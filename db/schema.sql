-- Users (logged in by e-mail) and the shop's items; loaded afresh by db/setup.sh.
DROP TABLE IF EXISTS user;
DROP TABLE IF EXISTS item;

CREATE TABLE user (
    id INT PRIMARY KEY AUTO_INCREMENT,
    nickname VARCHAR(64) NOT NULL,
    email VARCHAR(128) NOT NULL UNIQUE,
    password VARCHAR(64) NOT NULL DEFAULT '',
    isAdmin BOOLEAN NOT NULL DEFAULT FALSE,
    exptolevel INT NOT NULL DEFAULT 100,
    level INT NOT NULL DEFAULT 1,
    money_game INT NOT NULL DEFAULT 0,
    money_real INT NOT NULL DEFAULT 0,
    inventory VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE item (
    id INT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(64) NOT NULL,
    viewIcon VARCHAR(128) NOT NULL,
    viewModel VARCHAR(128) NOT NULL,
    type INT NOT NULL,
    tier INT NOT NULL,
    price INT NOT NULL,
    coolDown INT NOT NULL,
    effectValue INT NOT NULL,
    effectDissipation INT NOT NULL
);

INSERT INTO user (id, nickname, email, money_game, inventory) VALUES
    (1, 'anna', 'anna@example.com', 1000, ''),
    (2, 'boris', 'boris@example.com', 1000, ''),
    (3, 'clara', 'clara@example.com', 1000, ''),
    (4, 'dmitri', 'dmitri@example.com', 1000, ''),
    (5, 'elena', 'elena@example.com', 1000, ''),
    (6, 'fedor', 'fedor@example.com', 1000, '1 2'),
    (7, 'galina', 'galina@example.com', 1000, '1 2'),
    (8, 'ivan', 'ivan@example.com', 1000, ''),
    (9, 'kira', 'kira@example.com', 10, '');

INSERT INTO item (id, name, viewIcon, viewModel, type, tier, price, coolDown, effectValue, effectDissipation) VALUES
    (1, 'Laser', 'icons/laser.png', 'models/laser.awd', 0, 1, 100, 1000, 250, 50),
    (2, 'Rocket', 'icons/rocket.png', 'models/rocket.awd', 0, 2, 500, 3000, 1000, 20),
    (3, 'Plasma gun', 'icons/plasma.png', 'models/plasma.awd', 0, 3, 2000, 2000, 400, 80);
