package com.talviren.ttzclib.entity.http

/** The lines answer: with code 1111, data is the JSON text of a DomainLinks. */
class ToggleResource(val code: Int, val data: String?)
