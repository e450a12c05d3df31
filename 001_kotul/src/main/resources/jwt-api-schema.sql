CREATE TABLE IF NOT EXISTS usr_company (
    id INTEGER PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS usr_user (
    id     INTEGER PRIMARY KEY,
    usr_id INTEGER NOT NULL,
    com_id INTEGER NOT NULL,
    lae_id INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS usr_instance (
    id     INTEGER PRIMARY KEY,
    sen_id VARCHAR(255) NOT NULL,
    usr_id INTEGER NOT NULL REFERENCES usr_user (id),
    com_id INTEGER NOT NULL REFERENCES usr_company (id)
);
