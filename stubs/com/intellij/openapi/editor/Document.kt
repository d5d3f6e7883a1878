// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.editor

class Document(val text: String)
