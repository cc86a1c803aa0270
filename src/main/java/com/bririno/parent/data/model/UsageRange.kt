package com.bririno.parent.data.model

/** Time windows the usage report can cover. */
enum class UsageRange { TODAY, WEEK }
