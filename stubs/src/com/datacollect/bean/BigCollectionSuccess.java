// Stand-in for the data-collection SDK (com.datacollect.bean.BigCollectionSuccess): the collection server's answer to
// a device-data report.
package com.datacollect.bean;

public class BigCollectionSuccess {
}
