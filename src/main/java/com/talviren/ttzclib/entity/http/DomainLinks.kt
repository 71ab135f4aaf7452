package com.talviren.ttzclib.entity.http

/** The lines to check (line) and the default ones (def), each the JSON text of a list of Link. */
class DomainLinks(val line: String, val def: String)
