CREATE TABLE IF NOT EXISTS language (
    id         INTEGER PRIMARY KEY,
    short_name VARCHAR(10) NOT NULL
);
