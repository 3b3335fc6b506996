/*
 * Single no-argument callback fired when something is selected.
 */
package com.galvitor.footballsuperstar2.Interfaces;

public interface EventSelectedBlock
{
    void onSelected();
}
