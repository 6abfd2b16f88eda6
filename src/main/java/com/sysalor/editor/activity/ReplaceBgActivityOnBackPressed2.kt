/*
 * Declares an internal top-level value holding an empty, argument-free lambda.
 */
package com.sysalor.editor.activity

internal val replaceBgActivityOnBackPressed2 = {}
