package com.belvolin.app.feature.race

import app.person.RaceSection

/** Called with the result category (finish, shooting, skiing) the user picks in the result list header. */
typealias TimeTypeHandler = (RaceSection) -> Unit
