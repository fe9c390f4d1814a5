create table if not exists session (
    session_id varchar(64) primary key,
    user_id varchar(64) not null,
    timeout timestamp not null,
    attributes varchar(4000),
    data blob
);
