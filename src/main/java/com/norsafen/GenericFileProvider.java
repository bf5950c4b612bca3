/*
 * Empty FileProvider subclass, so all file-sharing behaviour comes from the androidx base class.
 */
package com.norsafen;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
